/*
 * Holds connection, login and license flags for a user, with an optional token and an email.
 */
package org.nortador.diagnostics.checkers

data class UserData(
  val connected: Boolean,
  val loggedIn: Boolean,
  val validLicense: Boolean,
  val accessToken: String?,
  val email: String
)
