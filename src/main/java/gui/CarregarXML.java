/*
 * Lets the user choose a data type and an XML file path, then starts loading that file. The load
 * button is enabled only while the path field holds text. "Selecionar" fills the field from a file
 * chooser limited to .xml files, but a typed path is accepted too. "Carregar" passes a File for
 * that path and the chosen type name to a new LeituraArquivo and calls its start(), and "Concluir"
 * only closes the window.
 */
package gui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class CarregarXML extends JFrame
{

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JLabel jlblTitulo = null;

	private JButton jbtnAceitar = null;

	private JButton jbtnCancelar = null;

	private JComboBox jcmbTipoArquivo = null;

	private JTextField jtxtEndereco = null;

	private JLabel jlblArquivo = null;

	private JButton jbtnExplorar = null;
	/**
	 * Set whenever the chooser approves a file; the load itself reads the path field.
	 */
	private File selFile = null;

	private JButton getJbtnAceitar()
	{
		if (jbtnAceitar == null)
		{
			jbtnAceitar = new JButton();
			jbtnAceitar.setBounds(new Rectangle(124, 106, 94, 28));
			// Starts disabled because the path field starts empty; the field's caret listener
			// turns it on.
			jbtnAceitar.setEnabled(false);
			jbtnAceitar.setText("Carregar");
			jbtnAceitar.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String fileType;
					// Never null: a JComboBox selects its first added item, so the value is always
					// "Beneficiarios", "Medicos" or "Contratos".
					fileType = jcmbTipoArquivo.getSelectedItem().toString();

					// Loads the file that the path field names, picked with "Selecionar" or typed.
					LeituraArquivo processoLeve = new LeituraArquivo(new File(jtxtEndereco.getText()), fileType);
					// Each click makes and starts a new LeituraArquivo, so two clicks start two
					// loads of the same file.
					processoLeve.start();
				}
			});

		}
		return jbtnAceitar;
	}

	private JButton getJbtnCancelar()
	{
		if (jbtnCancelar == null)
		{
			jbtnCancelar = new JButton();
			jbtnCancelar.setBounds(new Rectangle(257, 105, 91, 28));
			jbtnCancelar.setText("Concluir");
			jbtnCancelar.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Only disposes this window; it does not touch any LeituraArquivo already
					// started.
					dispose();
				}
			});
		}
		return jbtnCancelar;
	}

	private JComboBox getJcmbTipoArquivo()
	{
		if (jcmbTipoArquivo == null)
		{

			jcmbTipoArquivo = new JComboBox();
			jcmbTipoArquivo.setBounds(new Rectangle(201, 14, 175, 28));
			// Added first, so "Beneficiarios" is the default selection.
			jcmbTipoArquivo.addItem("Beneficiarios");
			jcmbTipoArquivo.addItem("Medicos");
			jcmbTipoArquivo.addItem("Contratos");

		}
		return jcmbTipoArquivo;
	}

	private JTextField getJtxtEndereco()
	{
		if (jtxtEndereco == null)
		{
			jtxtEndereco = new JTextField();
			jtxtEndereco.setBounds(new Rectangle(89, 60, 289, 27));
			jtxtEndereco.addCaretListener(new CaretListener()
			{
				public void caretUpdate(CaretEvent e)
				{
					// Caret events fire on typing and on setText, so the button also follows a
					// path filled in by "Selecionar". The listener uses the jbtnAceitar field,
					// which getJContentPane creates before this field.
					if (jtxtEndereco.getText().equals(""))
						jbtnAceitar.setEnabled(false);
					else
						jbtnAceitar.setEnabled(true);
				}
			});
		}
		return jtxtEndereco;
	}

	private JButton getJbtnExplorar()
	{
		if (jbtnExplorar == null)
		{
			jbtnExplorar = new JButton();
			jbtnExplorar.setBounds(new Rectangle(391, 61, 97, 28));
			jbtnExplorar.setText("Selecionar");
			jbtnExplorar.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// This unseen frame is only the parent for the file and message dialogs, and is
					// disposed once they close.
					JFrame frame = new JFrame();

					final JFileChooser fc = new JFileChooser();

					// The chooser lists only files ending in .xml, under the description "Somente
					// arquivos XML".
					ExampleFileFilter filter = new ExampleFileFilter();
					filter.addExtension("xml");
					filter.setDescription("Somente arquivos XML");

					fc.setFileFilter(filter);

					// Blocks until the dialog closes; cancel and error both lead to the "Arquivo
					// não foi selecionado" message.
					int returnVal = fc.showOpenDialog(frame);

					if (returnVal == JFileChooser.APPROVE_OPTION)
					{
						System.out.println("* Arquivo escolhido: " + fc.getSelectedFile().getName());

						// The path field gets the file's absolute path; "Carregar" loads what
						// that field names.
						selFile = fc.getSelectedFile();
						jtxtEndereco.setText(selFile.getAbsolutePath());

					}
					else
					{
						JOptionPane.showMessageDialog(frame, "Arquivo não foi selecionado");
					}
					frame.dispose();
				}
			});
		}
		return jbtnExplorar;
	}

	public CarregarXML()
	{
		super();
		initialize();
	}

	private void initialize()
	{
		// A fixed size is needed because the content pane has no layout manager.
		this.setSize(507, 184);
		this.setContentPane(getJContentPane());
		this.setTitle("Carga de dados de arquivos XML");
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jlblArquivo = new JLabel();
			jlblArquivo.setBounds(new Rectangle(20, 57, 61, 28));
			jlblArquivo.setText("Arquivo :");

			jlblTitulo = new JLabel();
			jlblTitulo.setBounds(new Rectangle(19, 14, 124, 29));
			jlblTitulo.setText("Tipo de arquivo XML :");

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(jlblTitulo, null);
			// The accept button must exist before the path field, because the field's caret
			// listener enables and disables it.
			jContentPane.add(getJbtnAceitar(), null);
			jContentPane.add(getJbtnCancelar(), null);
			jContentPane.add(getJcmbTipoArquivo(), null);
			jContentPane.add(getJtxtEndereco(), null);
			jContentPane.add(jlblArquivo, null);
			jContentPane.add(getJbtnExplorar(), null);
		}
		return jContentPane;
	}
}
