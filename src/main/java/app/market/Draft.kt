package app.market

import java.util.regex.Pattern

// A draft is valid when its trimmed target is a base58 Solana address or, on other chains, a 0x-prefixed hex address.
data class Draft(val chain:String, val target:String) { fun isValid():Boolean { val t=target.trim(); val p=if (chain=="solana") Pattern.compile("^[1-9A-HJ-NP-Za-km-z]{32,44}$") else Pattern.compile("^0x[a-fA-F0-9]{40}$"); return p.matcher(t).matches() } }
