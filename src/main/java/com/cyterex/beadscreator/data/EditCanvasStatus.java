/*
 * Holds the editor's shared, static state: the selected bead, grid visibility, the current and
 * previous editing mode with pen and eraser sub-modes, and a dot move or rotation in progress with
 * its offsets and angles. clear must run before use, since the enum fields stay null until it sets
 * them. Offsets and angles build up through the add methods and are reset whenever setIsMoveDot is
 * called.
 */
package com.cyterex.beadscreator.data;

public class EditCanvasStatus
{
    public enum MoveDotType {
        Move,
        Rot,
    }
    public enum EditType {
        Pen,
        Eraser,
        Dropper,
        View,
    }
    public enum EditPenType {
        Pen,
        Fill,
    }
    public enum EditEraserType {
        Eraser,
        Fill,
    }

    // ドット移動用
    private static boolean mIsMoveDot;
    private static MoveDotType mMoveDotType;
    private static int mMoveDotX;
    private static int mMoveDotY;
    /**
     * Quarter-turn count, kept in 0..3 by addMoveRR and addMoveRL.
     */
    private static int mMoveDotR;

    // キャンバス回転用
    private static int mRotation;

    // ボタン選択ビーズ用
    private static int mSelectBeadsNo;

    // グリッド描画用
    private static boolean mIsGridDraw;

    // 編集モード
    private static EditType mEditType;
    private static EditType mPreEditType;
    private static EditPenType mEditPenType;
    private static EditEraserType mEditEraserType;

    public static void clear(int selectBeadsNo) {
        mSelectBeadsNo = selectBeadsNo;
        mIsMoveDot = false;
        mIsGridDraw = true;
        mMoveDotX = 0;
        mMoveDotY = 0;
        mMoveDotR = 0;
        mRotation = 0;
        mMoveDotType = MoveDotType.Move;
        mEditType = EditType.Pen;
        mPreEditType = EditType.Pen;
        mEditPenType = EditPenType.Pen;
        mEditEraserType = EditEraserType.Eraser;
    }

    /**
     * IsMoveDot
     * @return
     */
    public static boolean getIsMoveDot() { return mIsMoveDot; }
    public static MoveDotType getMoveDotType() { return mMoveDotType; }
    /**
     * Resets the offsets and both rotations on every call, whether a move starts or ends.
     */
    public static void setIsMoveDot(boolean isMove) {
        mMoveDotX = 0;
        mMoveDotY = 0;
        mMoveDotR = 0;
        mRotation = 0;
        mIsMoveDot = isMove;
    }
    public static void setIsMoveDot(boolean isMove, MoveDotType type) {
        setIsMoveDot(isMove);
        // Set after the reset, so the type stays until changed again.
        mMoveDotType = type;
    }

    /**
     * IsGridDraw
     * @return
     */
    public static boolean getIsGridDraw() { return mIsGridDraw; }
    public static void setIsGridDraw(boolean isDraw) {
        mIsGridDraw = isDraw;
    }

    /**
     * MoveX
     * @return
     */
    public static int getMoveX() { return mMoveDotX; }
    public static void addMoveX(int move) {
        mMoveDotX += move;
    }

    /**
     * MoveY
     * @return
     */
    public static int getMoveY() { return mMoveDotY; }
    public static void addMoveY(int move) {
        mMoveDotY += move;
    }

    /**
     * MoveR
     * @return
     */
    public static int getMoveR() { return mMoveDotR; }
    public static void addMoveRR() {
        // Wraps 3 to 0; e.g. 3+1=4 and 4%4=0.
        mMoveDotR = (mMoveDotR + 1) % 4;
    }
    public static void addMoveRL() {
        // Wraps 0 to 3 instead of going negative.
        if(mMoveDotR == 0) {
            mMoveDotR = 3;
        } else {
            mMoveDotR--;
        }
    }

    /**
     * Rotation
     * @return
     */
    public static int getRotation() { return mRotation; }
    public static void addRotationR() {
        // Steps 30 degrees; e.g. 330+30=360 wraps to 0.
        mRotation = (mRotation + 30) % 360;
    }
    public static void addRotationL() {
        // From 0 goes to 330, otherwise subtracts 30, so starting from 0 the angle stays a
        // multiple of 30.
        if(mRotation == 0) {
            mRotation = 330;
        } else {
            mRotation -= 30;
        }
    }
    public static void addRotationBoxR() {
        // Steps 90 degrees, wrapping 270 to 0; a value left by the 30-degree methods, such as 30,
        // becomes 120.
        mRotation = (mRotation + 90) % 360;
    }
    public static void addRotationBoxL() {
        // From 0 goes to 270, otherwise subtracts 90.
        if(mRotation == 0) {
            mRotation = 270;
        } else {
            mRotation -= 90;
        }
    }

    /**
     * SelectColor
     * @return
     */
    public static int getSelectBeadsNo() { return mSelectBeadsNo; }
    public static void setSelectBeadsNo(int beadsNo) { mSelectBeadsNo = beadsNo; }

    /**
     * EditType
     * @return
     */
    public static EditType getEditType() { return mEditType; }
    public static EditType getPreEditType() { return mPreEditType; }
    public static void setEditType(EditType type) {
        // Saves the mode being replaced, so getPreEditType returns the one before the last change;
        // setting the same type twice makes both equal.
        mPreEditType = mEditType;
        mEditType = type;
    }
    public static EditPenType getEditPenType() { return mEditPenType; }
    public static void setEditPenType(EditPenType type) { mEditPenType = type; }
    public static EditEraserType getEditEraserType() { return mEditEraserType; }
    public static void setEditEraserType(EditEraserType type) { mEditEraserType = type; }
}
