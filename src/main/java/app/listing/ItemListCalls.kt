package app.listing

import androidx.compose.runtime.Composer
import app.store.StoreFunctions

/** Each of the items on its own line ([StoreFunctions.ItemList]), as ListLookupLambda's kind 2 calls it. */
fun List<String>.showItemList(composer: Composer, changed: Int) = StoreFunctions.ItemList(this, composer, changed)
