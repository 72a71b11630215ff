/*
 * Base for every interpreted result. The error field stays null on success and is set by the
 * interpreters when a response fails, so callers check getError before reading data.
 */
package pl.lordator.fidget.common.helperClasses;

import pl.lordator.fidget.common.annotations.IndescribableWhenNull;
import pl.lordator.fidget.common.utils.FidgetUtils;

public class FidgetObject {

    @IndescribableWhenNull
    private FidgetError error;

    public FidgetError getError() {
        return error;
    }

    public void setError(FidgetError error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return FidgetUtils.toString(this);
    }
}
