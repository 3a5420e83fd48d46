/*
 * Public class with no members that only implements BehaviourCheckMarker.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck;

public class DefaultBehaviourCheck implements BehaviourCheckMarker {
}
