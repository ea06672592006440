package ru.brisarex.exceptions

/**
 * An error the user is told about but that is not sent to the crash reports.
 */
class NotReportException(message: String) : Exception(message)
