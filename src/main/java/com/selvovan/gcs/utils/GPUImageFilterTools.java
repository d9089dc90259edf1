package com.selvovan.gcs.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * The photo filters of the edit screens. Each filter is a colour matrix over R, G, B and the
 * alpha column as offset, and each type gets a class of its own: the screens switch filters only
 * when the class of the new filter differs from the current one.
 */
public class GPUImageFilterTools {

    public enum FilterType {
        I_1977, I_AMARO, I_EARLYBIRD, I_INKWELL, I_LORDKELVIN, I_SIERRA, I_TOASTER, I_VALENCIA, I_WALDEN
    }

    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        switch (type) {
            case I_1977:
                // pink-tinted, lifted shadows
                return new GPUImageColorMatrixFilter(1.0f, new float[]{
                        1.05f, 0.05f, 0.00f, 0.06f,
                        0.00f, 0.95f, 0.05f, 0.02f,
                        0.05f, 0.00f, 0.95f, 0.08f,
                        0.00f, 0.00f, 0.00f, 1.00f}) {
                };
            case I_AMARO:
                // brighter, cool highlights
                return new GPUImageColorMatrixFilter(1.0f, new float[]{
                        1.10f, 0.00f, 0.00f, 0.02f,
                        0.00f, 1.10f, 0.00f, 0.04f,
                        0.00f, 0.05f, 1.15f, 0.06f,
                        0.00f, 0.00f, 0.00f, 1.00f}) {
                };
            case I_EARLYBIRD:
                // sepia, faded
                return new GPUImageColorMatrixFilter(1.0f, new float[]{
                        0.39f, 0.77f, 0.19f, 0.02f,
                        0.35f, 0.69f, 0.17f, 0.00f,
                        0.27f, 0.53f, 0.13f, 0.00f,
                        0.00f, 0.00f, 0.00f, 1.00f}) {
                };
            case I_INKWELL:
                // black and white
                return new GPUImageColorMatrixFilter(1.0f, new float[]{
                        0.299f, 0.587f, 0.114f, 0.00f,
                        0.299f, 0.587f, 0.114f, 0.00f,
                        0.299f, 0.587f, 0.114f, 0.00f,
                        0.000f, 0.000f, 0.000f, 1.00f}) {
                };
            case I_LORDKELVIN:
                // warm orange cast
                return new GPUImageColorMatrixFilter(1.0f, new float[]{
                        1.20f, 0.00f, 0.00f, 0.05f,
                        0.00f, 1.00f, 0.00f, 0.02f,
                        0.00f, 0.00f, 0.70f, 0.00f,
                        0.00f, 0.00f, 0.00f, 1.00f}) {
                };
            case I_SIERRA:
                // faded, lower contrast
                return new GPUImageColorMatrixFilter(1.0f, new float[]{
                        0.85f, 0.05f, 0.00f, 0.10f,
                        0.00f, 0.85f, 0.05f, 0.08f,
                        0.00f, 0.05f, 0.80f, 0.08f,
                        0.00f, 0.00f, 0.00f, 1.00f}) {
                };
            case I_TOASTER:
                // strong warm, red lifted
                return new GPUImageColorMatrixFilter(1.0f, new float[]{
                        1.25f, 0.00f, 0.00f, 0.08f,
                        0.00f, 0.90f, 0.00f, 0.02f,
                        0.00f, 0.00f, 0.70f, 0.00f,
                        0.00f, 0.00f, 0.00f, 1.00f}) {
                };
            case I_VALENCIA:
                // warm and slightly faded
                return new GPUImageColorMatrixFilter(1.0f, new float[]{
                        1.08f, 0.02f, 0.00f, 0.04f,
                        0.00f, 1.00f, 0.02f, 0.03f,
                        0.00f, 0.00f, 0.88f, 0.04f,
                        0.00f, 0.00f, 0.00f, 1.00f}) {
                };
            case I_WALDEN:
            default:
                // yellow tint, more exposure, less saturation
                return new GPUImageColorMatrixFilter(1.0f, new float[]{
                        0.95f, 0.10f, 0.05f, 0.08f,
                        0.05f, 0.95f, 0.05f, 0.08f,
                        0.05f, 0.10f, 0.75f, 0.02f,
                        0.00f, 0.00f, 0.00f, 1.00f}) {
                };
        }
    }

    /** The filter a slider would adjust. */
    public static class FilterAdjuster {
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }
    }

    /** Filter names and types, by list position. */
    public static class FilterList {
        public List<String> names = new ArrayList<>();
        public List<FilterType> filters = new ArrayList<>();

        public void addFilter(String name, FilterType filter) {
            names.add(name);
            filters.add(filter);
        }
    }
}
