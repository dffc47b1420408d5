package errors

/**
 * Success body of the v3 verification-code check: the back end answers an empty JSON object, and
 * callers look only at the status. Unknown keys are skipped when it is read.
 */
class ErrorBody
