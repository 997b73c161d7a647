package com.sollano.remotecontroller

import org.junit.Test

/**
 * The start command (`mvn -q test -Dtest=Start`): the real Application and MainActivity in
 * Robolectric with the stand-in TVs around them; the first screen lands in target/screens/start.png.
 */
class Start : AppTest() {
    @Test fun run() {
        start()
        waitUntil { shows("Select your TV") && shows(host.lg.address) }
        screenshot("start")
    }
}
