package su.selleria.minecraftCompose.integration.worldCapsules

/**
 * A tick count (20 per second) as a time: `m:ss.cc`, with the hours in front from one hour on,
 * e.g. 1234 ticks gives `1:01.70`.
 */
fun formatTicks(ticks: Int): String {
    val seconds = ticks / 20
    val hundredths = ticks % 20 * 5
    val minutes = seconds / 60
    return if (minutes < 60) "%d:%02d.%02d".format(minutes, seconds % 60, hundredths)
    else "%d:%02d:%02d.%02d".format(minutes / 60, minutes % 60, seconds % 60, hundredths)
}
