/*
 * Captures the generic type List<CoinsTopEntry> so Gson can rebuild typed lists.
 */
package su.selleria.minecraftCompose.integration.votes

import com.google.gson.reflect.TypeToken

class CoinsTopListToken : TypeToken<List<CoinsTopEntry>>()
