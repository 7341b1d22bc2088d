/*
 * Lists the outcome codes the service reports in a Result, each paired with the exact string used
 * on the wire.
 */
package com.evdarel.khodbalak.webservice;

public enum ResultState {

    Unspecify("Unspecify"),
    Success("Success"),
    Failed("Failed"),
    InternalError("InternalError"),
    EmptyFields("EmptyFields"),
    InvalidEmail("InvalidEmail"),
    EmailExist("EmailExist"),
    MobileExist("MobileExist"),
    EmailNotExist("EmailNotExist"),
    MobileNotExist("MobileNotExist"),
    CodeNotFound("CodeNotFound"),
    ActiveCodeFound("ActiveCodeFound"),
    ResultNotFound("ResultNotFound"),
    ExpiryCodeFound("ExpiryCodeFound"),
    EmptySearchCriteria("EmptySearchCriteria"),
    PropertyNotFound("PropertyNotFound"),
    IncompleteData("IncompleteData"),
    UserNotActive("UserNotActive"),
    InvalidCredentials("InvalidCredentials"),
    SubscribtionExist("SubscribtionExist"),
    SubscribtionNotExist("SubscribtionNotExist");
    /**
     * Wire text for the constant. It is kept identical to the constant name, so Result.setProperty
     * can read it back with valueOf.
     */
    private final String value;

    ResultState(String v) {
        value = v;
    }

    /**
     * Compares v with each constant's string value in declaration order. A null or unmatched
     * string returns Unspecify through getDefault instead of throwing.
     */
    public static ResultState fromValue(String v) {
        if (v != null) {
            for (ResultState c : ResultState.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        return getDefault();
    }

    public String toValue() {
        return value;
    }

    public static ResultState getDefault(){
        return ResultState.Unspecify;
    }

}
