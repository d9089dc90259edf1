/*
 * Sorts FileInfo items newest first by comparing their modify times in reverse.
 */
package com.selvovan.gcs.tools;

import com.selvovan.gcs.model.FileInfo;

import java.util.Comparator;

public class YMComparator implements Comparator<FileInfo> {

    /**
     * Swapping the operands reverses the natural order, and equal times return 0.
     */
    @Override
    public int compare(FileInfo lhs, FileInfo rhs) {

        // 按照修改时间，降序(时间大的在前)
        return rhs.getModifyTime().compareTo(lhs.getModifyTime());
    }

}
