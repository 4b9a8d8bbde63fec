/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.cydebex.forum.mvp.model.entity;

public class User {
}
