package com.jalrorex.healthydiet.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a bundled asset database into app storage and returns the written file.
 */
public class DatabaseCopyHandlerClass {

    private String DB_NAME = "south_indian_diet_plan.db";

    //Copies the database from the assets and returns its file.
    public File copyDataBase(Context context, String database_name) throws IOException {
        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open(database_name);
        OutputStream mOutput = null;
        try {

        // getDatabasePath("databases") names a file called "databases" inside the database
        // directory, and database_name is appended with no separator. For "a.db" the result is
        // ".../databases/databasesa.db". FileOutputStream overwrites any existing file at that
        // path.
        String outFileName = context.getDatabasePath("databases").getAbsolutePath() + database_name;

        //Open the empty db as the output stream
        mOutput = new FileOutputStream(outFileName);

        //transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int size;
        // read returns -1 at end of stream, which ends the loop. Only the bytes actually read are
        // written each pass.
        while ((size = myInput.read(buffer)) > 0) {
            mOutput.write(buffer, 0, size);
        }
        //Close the streams
        mOutput.flush();
        // The returned File points at the path just written. It is not opened.
        return new File(outFileName);
        } finally {
            try {
                if (mOutput != null) {
                    mOutput.close();
                }
            } finally {
                myInput.close();
            }
        }
    }
}
