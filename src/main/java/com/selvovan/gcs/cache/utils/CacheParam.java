package com.selvovan.gcs.cache.utils;

/**
 * 缓存的一些参数配置
 */
public interface CacheParam {
    /**
     *  磁盘介质的缓存目录名称
     */
    String DEFAULT_DIR = "defaultDir";
    /**
     *  磁盘介质缓存广义
     */
    int DISK_CACHE = 0 ;
    /**
     *  磁盘缓存的规格配置信息的存储位置
     */
    int DISK_CACHE_INDEX = 0;
    /**
     *  缩略图的缓存大小
     */
    int MEMORY_CACHE_SIZE = 1024 * 1024 * 4;
    /**
     *  默认的磁盘缓存目录的大小
     */
    long NORMAL_DISK_CACHE_CAPACITY = 1024 * 1024 * 10 ;
    /**
     *  大机型的磁盘缓存大小
     */
    long LARGER_DISKCACHE_CAPACITY = 1024 * 1024 * 20 ;
    /**
     *  小机型的磁盘缓存大小
     */
    long SMALL_DISK_CACHE_CAPACITY = 1024 * 1024 * 4 ;
}
