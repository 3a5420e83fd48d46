package com.ss.union.game.sdk.core.base.debug.behaviour_check.common;

/**
 * One finding: the check's mode ("static" at init, "dynamic" while ads run), the checked item,
 * a code, the message and, when known, how to solve it.
 */
public class BehaviourCheckResult {
    public final String mode;
    public final String name;
    public final String code;
    public final String message;
    public final String solution;

    /**
     * Private: results are built through create or createWithSolution.
     */
    private BehaviourCheckResult(String mode, String name, String code, String message, String solution) {
        this.mode = mode;
        this.name = name;
        this.code = code;
        this.message = message;
        this.solution = solution;
    }

    public static BehaviourCheckResult create(String mode, String name, String code, String message) {
        // No solution becomes an empty string, so toString ends with "solution=" and nothing after
        // it.
        return new BehaviourCheckResult(mode, name, code, message, "");
    }

    public static BehaviourCheckResult createWithSolution(String mode, String name, String code, String message,
        String solution) {
        return new BehaviourCheckResult(mode, name, code, message, solution);
    }

    @Override
    public String toString() {
        // One log line; fields print as given, and a null field prints as "null".
        return mode + " " + name + " code=" + code + " message=" + message + " solution=" + solution;
    }
}
