package urlbuilder;

import app.common.util.AppUtils;

// Class to build the parameter part of an url
public final class UrlQueryBuilder {

    /**
     * The builder must be non-null, and the separator set to '?' before the first add call.
     */
    public StringBuilder builder;
    public char separator;

    public final void add(Object obj, String key) {
        // A null value appends nothing and leaves the separator unchanged. The next real parameter
        // still gets '?'.
        if (obj == null) {
            return;
        }

        String param = (obj instanceof String)
                ? AppUtils.urlEncode((String) obj)
                : AppUtils.urlEncode(obj.toString());

        builder.append(separator).append(key).append("=").append(param);

        if (separator == '?') {
            separator = '&';
        }
    }

    @Override
    public String toString() {
        return this.builder.toString();
    }
}
