package app.sync

/** The names the read screens take [IxrerioRepository] by. */
typealias ReadRepository = IxrerioRepository
typealias RemoteReads = IxrerioRepository
typealias RemoteReadRepository = IxrerioRepository
typealias ReadsRepository = IxrerioRepository
