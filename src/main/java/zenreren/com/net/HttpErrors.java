package zenreren.com.net;

/**
 * 网络请求中自定义的错误
 */
public class HttpErrors {

    /**
     * 数据错误:接口返回的数据不能使用
     */
    public static class DataError extends Exception {
    }

    /**
     * Token过期
     */
    public static class TokenExpiredError extends Exception {
    }
}
