package app.quote

import java.util.regex.Pattern

/** Finds the first Ethereum or Solana address in free text. */
object ChainMatcher {
    fun detectChain(text: String): Pair<String, String>? {
        // Empty text, or text over 4000 characters, returns null without scanning.
        if (text.isEmpty() || text.length > 4000) return null
        val pattern = Pattern.compile("[\\s,;:()\\[\\]<>\"'|]+")
        val matcher = pattern.matcher(text)
        
        // Without any separator the whole text is a single token.
        val tokens = if (!matcher.find()) {
            listOf(text)
        } else {
            val parts = mutableListOf<String>()
            var lastEnd = 0
            do {
                val currentStart = matcher.start()
                parts.add(text.subSequence(lastEnd, currentStart).toString())
                lastEnd = matcher.end()
            } while (matcher.find())
            // The text after the last separator is kept, so an address at the very end is still
            // found.
            parts.add(text.subSequence(lastEnd, text.length).toString())
            parts
        }
        
        for (token in tokens) {
            // Removes sentence punctuation, so an address followed by a full stop still matches.
            val trimmed = token.trim().trim('.', ',', '!', '?')
            if (trimmed.isEmpty()) continue
            
            // The first matching token wins, in text order. A 0x address can never match Solana,
            // because 0 is not a Base58 character.
            if (matchesAddress("ethereum", trimmed)) return "ethereum" to trimmed
            if (matchesAddress("solana", trimmed)) return "solana" to trimmed
        }
        
        return null
    }

    fun matchesAddress(chain: String, raw: String): Boolean {
        val candidate = raw.trim()
        // Any chain other than solana is checked as an EVM address.
        if (chain == "solana") {
            // Base58 without 0, O, I, l. Length 32–44.
            val pattern = Pattern.compile("^[1-9A-HJ-NP-Za-km-z]{32,44}$")
            return pattern.matcher(candidate).matches()
        }
        
        // EVM family: 0x + 40 hex chars.
        val pattern = Pattern.compile("^0x[a-fA-F0-9]{40}$")
        return pattern.matcher(candidate).matches()
    }

    /** Whether [raw] is an address of [chain] ([matchesAddress]), as the room screen asks it. */
    fun sameChain(chain: String, raw: String): Boolean = matchesAddress(chain, raw)
}
