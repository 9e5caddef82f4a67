package app.ads;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

/**
 * An I/O failure whose error code is derived from its cause.
 */
public class ErrorCodeIOException extends SourceException {

    /**
     * Only cause 2000 with context 1 is remapped, to 2001. All other pairs return the cause
     * unchanged.
     */
    public static int mapErrorCode(int cause, int context) {
        int errorCode = cause;
        if (cause == 2000) {
            switch (context) {
                case 1:
                    errorCode = 2001;
                    break;
            }
        }
        return errorCode;
    }

    public final int errorCode;

    /**
     * Passes cause 2008, which mapErrorCode returns unchanged, and sets the stored errorCode to 1.
     */
    public ErrorCodeIOException() {
        super(mapErrorCode(2008, 1));
        errorCode = 1;
    }

    public ErrorCodeIOException(IOException cause, int injectableCode, int contentType) {
        super(mapErrorCode(injectableCode, contentType), cause);
        // The stored errorCode is the context argument, while the superclass receives the mapped
        // cause code.
        this.errorCode = contentType;
    }

    public ErrorCodeIOException(String codeName, int sourceCode, int offset) {
        super(codeName, mapErrorCode(sourceCode, offset));
        this.errorCode = offset;
    }

    public ErrorCodeIOException(String tag, IOException sourceException, int sourceCode, int offset) {
        super(mapErrorCode(sourceCode, offset), tag, sourceException);
        this.errorCode = offset;
    }

    /**
     * Gets an ErrorCodeIOException with the provided IOException as the cause, and the specified
     * errorCode as errorCode.
     * <p>
     * In some cases the method may choose to return an instance of a subclass rather than an
     * ErrorCodeIOException.
     *
     * @param e         The cause.
     * @param errorCode See {@link #errorCode}.
     * @return The ErrorCodeIOException.
     */
    public static ErrorCodeIOException wrap(IOException e, int errorCode) {
        // Socket timeouts are tested before their InterruptedIOException superclass, so they get
        // 2002 and not 1004.
        int errorCodeType;
        String message = e.getMessage();
        if (e instanceof SocketTimeoutException) {
            errorCodeType = 2002;
        } else if (e instanceof InterruptedIOException) {
            errorCodeType = 1004;
        } else if (message != null
                && base.CommonUtils.lowerCase(message).matches("cleartext.*not permitted.*")) {
            errorCodeType = 2007;
        } else {
            errorCodeType = 2001;
        }
        // Cleartext failures become a dedicated subclass. All other failures keep the classified
        // code.
        return errorCodeType == 2007
          ? new CleartextNotPermittedException(e)
          : new ErrorCodeIOException(e, errorCodeType, errorCode);
    }

}
