/*
 * Loaded-rules state holding the rule list, the condition vocabulary and the workspace allowance,
 * compared by value across all three.
 */
package app.rules;

import app.dashboard.AlertRule;
import app.dashboard.ConditionSpec;
import app.dashboard.WorkspaceAllowance;
import java.util.ArrayList;

public final class ReadyState implements RulesState {
    public final ArrayList<AlertRule> rules;
    public final ArrayList<ConditionSpec> vocabulary;
    public final WorkspaceAllowance allowance;

    /**
     * All three arguments must be non-null, because equals and hashCode call methods on them
     * without checks.
     */
    public ReadyState(ArrayList<AlertRule> rules, ArrayList<ConditionSpec> vocabulary, WorkspaceAllowance allowance) {
        this.rules = rules;
        this.vocabulary = vocabulary;
        this.allowance = allowance;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ReadyState) {
                ReadyState readyState = (ReadyState) other;
                if (this.rules.equals(readyState.rules) && this.vocabulary.equals(readyState.vocabulary) && this.allowance.equals(readyState.allowance)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes as (rules × 31 + vocabulary) × 31 + allowance, in line with
        // equals so equal states hash alike.
        int hash = this.rules.hashCode() * 31;
        int combined = (this.vocabulary.hashCode() + hash) * 31;
        return this.allowance.hashCode() + combined;
    }

    @Override
    public final String toString() {
        // Prints as Ready(rules=…, vocabulary=…, allowance=…), using each field's own toString.
        return "Ready(rules=" + this.rules + ", vocabulary=" + this.vocabulary + ", allowance=" + this.allowance + ")";
    }
}
