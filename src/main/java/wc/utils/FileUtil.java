/*
 * Declares an empty utility class that has no fields, methods or behavior.
 */
package wc.utils;

public class FileUtil {
}
