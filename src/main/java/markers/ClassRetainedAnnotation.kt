/*
 * Declares a marker annotation stored in compiled class files but hidden from runtime reflection.
 */
package markers

@Retention(AnnotationRetention.BINARY)
public annotation class ClassRetainedAnnotation
