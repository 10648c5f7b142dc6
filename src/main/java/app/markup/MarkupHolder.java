package app.markup;

/**
 * 标记状态持有者
 */
public abstract class MarkupHolder {
  /**
   * 当前选中的标注状态。
   */
  public static final AnnotationSelector state = new AnnotationSelector();
}
