/*
 * Builds runtime exceptions whose message comes from a result code or is given directly.
 */
package zenreren.com.net.retrofitrxjava;

public class HttpTimeException extends RuntimeException {


    /**
     * 无数据
     */
    public static final int NO_DATA = 0x2;

    public HttpTimeException(int resultCode) {
        // Maps the code to text first; NO_DATA gives the no-data message and every other code
        // gives "error".
        this(getApiExceptionMessage(resultCode));
    }

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 根据错误码得到错误信息
     */
    private static String getApiExceptionMessage(int code) {

        String message = "";
        // Only NO_DATA (2) has its own message; any other value falls to default.
        switch (code) {
            case NO_DATA:
                message = "无数据";
                break;
            default:
                message = "error";
        }
        return message;
    }

}
