/*
 * Shared request parameter keys and numeric result codes: the success code and the positive status
 * codes come first, followed by the negative error codes.
 */
package com.galnevel.app.api;

public interface NetworkConstants {
    String CREDIT_PACK_TYPE = "ptype";
    String STICKER_PACK_ID = "spid";
    // API Response Codes

    int SUCCESS = 200;
    int USER_ALREADY_EXIST = 1;
    int USER_NOT_FOUND = 2;
    int AUTHENTICATION_FAILED = 3;
    int UPLOAD_FAILED = 4;
    int INVALID_SESSION = 5;
    int OPERATION_NOT_SUPPORTED = 6;

    // Error codes

    int MISSING_REQUIRED_PARAM = -1;
    int INVALID_REQUIRED_PARAM = -2;
    int INCONSISTENT_DATASTORE = -3;
    int FAILED_DATASTORE_ACCESS = -4;
    int FAILED_DATASTORE_QUERY = -5;
    int FAILED_TO_CREATE_RESPONSE = -6;
}
