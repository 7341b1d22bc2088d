/*
 * Status codes a service call can report. Result.setProperty looks them up by name, so each
 * constant name must match the server's text exactly.
 */
package com.evdarel.khodbalak.poweroutage;

public enum ResultState {

    Unspecify,
    Success,
    Failed,
    InternalError,
    EmptyFields,
    InvalidEmail,
    EmailExist,
    MobileExist,
    EmailNotExist,
    MobileNotExist,
    CodeNotFound,
    ActiveCodeFound,
    ResultNotFound,
    ExpiryCodeFound,
    EmptySearchCriteria,
    PropertyNotFound,
    IncompleteData,
    UserNotActive,
    InvalidCredentials,
    SubscribtionExist,
    SubscribtionNotExist
}
