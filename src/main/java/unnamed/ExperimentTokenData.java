/*
 * Immutable value that pairs an experiment token with a configuration package name and compares,
 * hashes and prints both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ExperimentTokenData {
    public final ExperimentToken experimentToken;
    public final String configPackageName;

    public ExperimentTokenData(ExperimentToken experimentToken, String str) {
        // getClass() rejects a null package name with NullPointerException; the token is not
        // checked here.
        str.getClass();
        this.experimentToken = experimentToken;
        this.configPackageName = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExperimentTokenData)) {
            return false;
        }
        ExperimentTokenData experimentTokenData = (ExperimentTokenData) obj;
        // Fields are compared with areEqual, which treats two nulls as equal, so equality stays
        // consistent with the null checks done at construction.
        if (!Intrinsics.areEqual(this.experimentToken, experimentTokenData.experimentToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.configPackageName, experimentTokenData.configPackageName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as token hash times 31 plus name hash, so hashCode needs a non-null
        // token.
        return (this.experimentToken.hashCode() * 31) + this.configPackageName.hashCode();
    }

    @Override
    public final String toString() {
        return "ExperimentTokenData(experimentToken=" + this.experimentToken + ", configPackageName=" + this.configPackageName + ")";
    }
}
