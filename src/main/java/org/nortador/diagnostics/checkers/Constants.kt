/*
 * Help-article link constants that checkers place into the link entries of their help items.
 */
package org.nortador.diagnostics.checkers

const val ZENDESK_NETWORK_URL: String =
    "https://help.vendor.example/hc/en-gb/articles/22454317394452-Network-Allowlist"

const val ZENDESK_TROUBLESHOOTING_URL: String =
    "https://help.vendor.example/hc/en-gb/articles/23288676848404-Troubleshooting-Guide"

const val ZENDESK_QUICK_START_URL: String =
    "https://help.vendor.example/hc/en-gb/articles/27022145097748-Quick-Start-Guide-for-Teachers"
