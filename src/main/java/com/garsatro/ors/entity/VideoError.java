/*
 * Has no fields or methods, so it carries no data of its own.
 */
package com.garsatro.ors.entity;

public class VideoError {
}
