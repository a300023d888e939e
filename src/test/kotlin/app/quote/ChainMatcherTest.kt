package app.quote

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class ChainMatcherTest {
    private val evm = "0x" + "aB".repeat(20)
    private val sol = "So11111111111111111111111111111111111111112"

    @Test
    fun findsTheFirstAddressInTextOrder() {
        assertEquals("ethereum" to evm, ChainMatcher.detectChain("send to $evm."))
        assertEquals("solana" to sol, ChainMatcher.detectChain("mint:$sol then $evm"))
    }

    @Test
    fun rejectsTextWithoutAddressOrTooLong() {
        assertNull(ChainMatcher.detectChain("no address here 0x1234"))
        assertNull(ChainMatcher.detectChain(evm + " ".repeat(4000)))
        assertFalse(ChainMatcher.matchesAddress("solana", "0" + sol.drop(1)))
    }
}
