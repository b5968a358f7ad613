/*
 * Immutable value holder that bundles a target URL with an app device id, a certificate, a
 * certificate chain, a JWT and a header map, and gives them field-by-field equality, hashing and a
 * string form. Callers read url, appDeviceId, cert and certChain directly. The jwt and
 * existingHeaders fields are private and only reach the outside through equals, hashCode and
 * toString.
 */
package unnamed;

import java.net.URL;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AuthenticatedHttpRequest {
    public final String appDeviceId;
    public final String cert;
    public final String certChain;
    /**
     * Holds the caller's map reference as given, so equality and hashing follow that map's own
     * equals and hashCode.
     */
    private final Map existingHeaders;
    private final String jwt;
    public final URL url;

    public AuthenticatedHttpRequest(URL url, String appDeviceId, String cert, String certChain, String jwt, Map existingHeaders) {
        this.url = url;
        this.appDeviceId = appDeviceId;
        this.cert = cert;
        this.certChain = certChain;
        this.jwt = jwt;
        this.existingHeaders = existingHeaders;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthenticatedHttpRequest)) {
            return false;
        }
        AuthenticatedHttpRequest authenticatedHttpRequest = (AuthenticatedHttpRequest) obj;
        // areEqual treats two nulls as equal, so requests that share a null in the same field
        // still match.
        return Intrinsics.areEqual(this.url, authenticatedHttpRequest.url) && Intrinsics.areEqual(this.appDeviceId, authenticatedHttpRequest.appDeviceId) && Intrinsics.areEqual(this.cert, authenticatedHttpRequest.cert) && Intrinsics.areEqual(this.certChain, authenticatedHttpRequest.certChain) && Intrinsics.areEqual(this.jwt, authenticatedHttpRequest.jwt) && Intrinsics.areEqual(this.existingHeaders, authenticatedHttpRequest.existingHeaders);
    }

    @Override
    public final int hashCode() {
        int i;
        // url and existingHeaders are dereferenced without null checks, so hashCode throws
        // NullPointerException if either is null; the four strings may be null and then add 0.
        int hashCode = this.url.hashCode();
        String str = this.appDeviceId;
        int i2 = 0;
        int hashCode2 = ((hashCode * 31) + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.cert;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.certChain;
        int hashCode4 = (hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.jwt;
        if (str4 != null) {
            i = str4.hashCode();
            i2 = i;
        }
        // With all four strings null the result reduces to url.hashCode() * 31^5 +
        // existingHeaders.hashCode().
        return ((hashCode4 + i2) * 31) + this.existingHeaders.hashCode();
    }

    @Override
    public final String toString() {
        return "AuthenticatedHttpRequest(url=" + this.url + ", appDeviceId=" + this.appDeviceId + ", cert=" + this.cert + ", certChain=" + this.certChain + ", jwt=" + this.jwt + ", existingHeaders=" + this.existingHeaders + ")";
    }
}
