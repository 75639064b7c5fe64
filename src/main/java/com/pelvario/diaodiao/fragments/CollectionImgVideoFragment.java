/*
 * Declares an empty class with no members and no base type beyond Object.
 */
package com.pelvario.diaodiao.fragments;

public class CollectionImgVideoFragment {
}
