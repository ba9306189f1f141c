/*
 * Defines an empty class with no fields, constants or methods.
 */
package com.example.lnx.mingpin.constants;

public class UrlConfig {
}
