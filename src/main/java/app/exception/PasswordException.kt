package app.exception

/** A document that needs a (different) password: PdfLoadTask returns it so the password prompt shows. */
class PasswordException(cause: Exception) : Exception(cause)
