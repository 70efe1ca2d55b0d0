// Stand-in for the store billing client's result of one operation (billing service): success or
// failure with a message. It answers nothing by itself.
package app.lib.core.iab;

public class OperationResult {

    private final boolean success;
    private final String message;

    OperationResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "OperationResult: " + (success ? "OK" : "failed") + " (" + message + ")";
    }
}
