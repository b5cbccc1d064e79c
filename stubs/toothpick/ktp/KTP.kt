/*
 * Stand-in for Toothpick's Kotlin entry point (the `ktp` artifact, which the registry does not serve).
 * Written from the calls this project makes; each call is handed on to toothpick-runtime's Toothpick.
 */
package toothpick.ktp

import toothpick.Scope
import toothpick.Toothpick
import toothpick.configuration.Configuration

object KTP {

    fun setConfiguration(configuration: Configuration) = Toothpick.setConfiguration(configuration)

    fun openRootScope(): Scope = Toothpick.openRootScope()

    fun openScope(name: Any): Scope = Toothpick.openScope(name)
}
