/*
 * A ViewState for a failed load, holding whether the web view reported it, the description and the
 * failing URL. Equality compares all three fields. ViewStateCollector uses the flag together with
 * online to choose between posting a runnable to the web view and showing the error text.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorState extends ViewState {
    public final String description;
    public final String failingUrl;
    public final boolean isWebViewError;

    public ErrorState(boolean isWebViewError, String description, String failingUrl) {
        this.isWebViewError = isWebViewError;
        this.description = description;
        this.failingUrl = failingUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        ErrorState errorState = (ErrorState) obj;
        return this.isWebViewError == errorState.isWebViewError && Intrinsics.areEqual(this.description, errorState.description) && Intrinsics.areEqual(this.failingUrl, errorState.failingUrl);
    }

    public int hashCode() {
        // 1231 and 1237 are the Boolean.hashCode values for true and false. They are combined with
        // the two string hashes by multiplying by 31.
        return (((((this.isWebViewError ? 1231 : 1237) * 31) + this.description.hashCode()) * 31) + this.failingUrl.hashCode());
    }

    @Override
    public String toString() {
        return "Error(isWebViewError=" + this.isWebViewError + ", description=" + this.description + ", failingUrl=" + this.failingUrl + ")";
    }
}
