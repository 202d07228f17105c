// Stand-in for com.bumptech.glide.request.BaseRequestOptions as the type the letter-named option calls return: implemented by request.RequestOptions and request.RequestBuilder, which extend the real classes.
package request;

public interface BaseRequestOptions {
}
