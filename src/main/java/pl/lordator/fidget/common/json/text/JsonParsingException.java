package pl.lordator.fidget.common.json.text;

/**
 * Text that is not one well-formed JSON object.
 */
public class JsonParsingException extends Exception {

    public JsonParsingException(String message) {
        super(message);
    }
}
