/*
 * Groups a rule list, a vocabulary list and a WorkspaceAllowance into one value compared by
 * content.
 */
package app.dashboard;

import java.util.ArrayList;

public final class AlertRuleBoard {
    public final WorkspaceAllowance allowance;
    public final ArrayList rules;
    public final ArrayList vocabulary;

    public AlertRuleBoard(ArrayList arrayList, ArrayList arrayList2, WorkspaceAllowance workspaceAllowance) {
        this.rules = arrayList;
        this.vocabulary = arrayList2;
        this.allowance = workspaceAllowance;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlertRuleBoard)) {
            return false;
        }
        AlertRuleBoard alertRuleBoard = (AlertRuleBoard) other;
        // All three fields must be non-null, since equals and hashCode call them directly; list
        // equality is element by element, in order.
        return this.rules.equals(alertRuleBoard.rules) && this.vocabulary.equals(alertRuleBoard.vocabulary) && this.allowance.equals(alertRuleBoard.allowance);
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the order rules, vocabulary, allowance; for hashes 1, 2 and 3 it
        // gives (1*31 + 2)*31 + 3 = 1026.
        return this.allowance.hashCode() + (this.vocabulary.hashCode() + this.rules.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        return "AlertRuleBoard(rules=" + this.rules + ", vocabulary=" + this.vocabulary + ", allowance=" + this.allowance + ")";
    }
}
