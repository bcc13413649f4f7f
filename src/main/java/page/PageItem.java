package page;

/**
 * One page of a paged view, as PageController hands it out by index.
 */
public interface PageItem {
}
