package com.bumptech.glide;

/**
 * One output file of CloneFileStore (the app's own holder, kept under its compiled name): a_6 marks
 * a private metadata file, b is the open BufferedOutputStream, c the MediaStore Uri (API 29+), d the
 * File.
 */
public final class j_2 {
    public boolean a_6;
    public Object b;
    public Object c;
    public Object d;
}
