/*
 * Carries a server error code and a local message alongside a composed message that contains the
 * code, the local reason and the server message.
 */
package zenreren.com.net.retrofitrxjava;

/**
 * 服务器接口错误返回
 */

public class ApiException extends RuntimeException {
    private final String errorCode;

    private final String localMsg;

    public ApiException(String errorCode, String localMsg, String msg){
        super("errorCode->"+errorCode+",reason->"+localMsg+",message->"+msg);
        this.errorCode=errorCode;
        this.localMsg=localMsg;
    }

    /**
     * Leaves errorCode null, so getErrorCode returns the text "null".
     */
    public ApiException(String localMsg) {
        super(localMsg);
        this.localMsg = localMsg;
        this.errorCode = null;
    }

    public String getErrorCode(){
        // Concatenation turns a null code into the string "null" instead of returning null.
        return errorCode+"";
    }

    @Override
    public String getLocalizedMessage() {
        // Returns only localMsg, not the composed message passed to super.
        return localMsg+"";
    }
}
