/*
 * Non-suspending source of UserData, unlike the RCU and system providers.
 */
package org.nortador.diagnostics.checkers

interface UserProvider {
  fun provide(): UserData
}
