/*
 * Sorts FileModel items in descending getTime order by comparing b's time against a's.
 */
package com.selvovan.gcs.tools;

import com.selvovan.gcs.model.FileModel;

import java.util.Comparator;

/**
 * 降序
 */

public class DataComparator implements Comparator<FileModel>
{
    public int compare( FileModel a, FileModel b )
    {
        return b.getTime().compareTo(a.getTime());
    }

}
