package com.pelvario.diaodiao.view.layout;

/**
 * 包名:com.pelvario.diaodiao.view.layout<br>
 * 功能:内容改变的事件接口
 */
public interface textVChangeEvent {
    /**
     * Position identifies which item the new text applies to; size and colour changes use the same
     * index.
     */
    void setText(int position,String text);
    /**
     * 设置大小
     * @param position
     * @param size
     */
    void setSize(int position,int size);
    void setColour(int position,String colour);
}
