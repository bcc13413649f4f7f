/*
 * Holds one Wi-Fi network's name, auth type, key and hidden flag as a serializable value, with
 * equality and hashing over all four fields.
 */
package wifi.nfc

import java.io.Serializable
import java.util.Objects

class WifiNetwork(
    val ssid: String,
    val authType: WifiAuthType,
    val key: String,
    private val isHidden: Boolean
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance never equals an object of a subclass.
        if (other == null || WifiNetwork::class.java != other.javaClass) return false
        val that = other as WifiNetwork
        return isHidden == that.isHidden &&
            ssid == that.ssid &&
            key == that.key &&
            authType == that.authType
    }

    override fun hashCode(): Int = Objects.hash(ssid, authType, key, isHidden)

    override fun toString(): String {
        return "WifiNetwork{" +
            ", ssid='" +
            ssid +
            '\'' +
            ", key='" +
            key +
            '\'' +
            ", authType=" +
            authType +
            ", isHidden=" +
            isHidden +
            '}'
    }

    companion object
}
