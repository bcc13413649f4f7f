/*
 * Five authentication kinds, from an open network up to WPA2 with EAP.
 */
package wifi.nfc

/** Authentication of a Wi-Fi network, as the WSC credential's Authentication Type carries it. */
enum class WifiAuthType {
    OPEN,
    WPA_PSK,
    WPA2_PSK,
    WPA_EAP,
    WPA2_EAP
}
