/*
 * Declares an empty package-private marker interface with no methods.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck;

interface BehaviourCheckMarker {
}
