package data

/** Where the rules are read and changed: the repository the rules view model stands on. */
typealias RulesRepository = app.sync.WorldRepository
